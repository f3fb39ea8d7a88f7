/*
 * Bottom sheet that shows one invoice's type, title, identifier and email, with a close button and
 * a modify button. setData may be called before or after the view exists: the values are stored in
 * fields, and either initView copies them into the views or setData writes them directly once the
 * views are bound. The modify button only forwards to the registered callback.
 */
package com.pellemex.widgets;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pellemex.R;

public class InvoicingDialogFragment extends BottomSheetDialogFragment {
    private AppCompatTextView txt_type;
    private AppCompatTextView txt_title;
    private AppCompatTextView txt_code;
    private AppCompatTextView txt_email;
    private InvoicingCommitBack mInvoicingCommitBack;
    /**
     * These hold the data until the views exist, so a setData call made before onViewCreated is
     * not lost.
     */
    private String InvoiceTitle;
    private String Identifier;
    private String Email;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public static InvoicingDialogFragment newInstance() {
        return new InvoicingDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_invoicing_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initView(view);
    }

    private void initView(final View view) {
        txt_type=view.findViewById(R.id.txt_type);
        txt_title=view.findViewById(R.id.txt_title);
        txt_code=view.findViewById(R.id.txt_code);
        txt_email=view.findViewById(R.id.txt_email);
        view.findViewById(R.id.bt_close).setOnClickListener(v ->dismiss());
        // Modify does not dismiss the sheet; a null callback makes the click do nothing.
        view.findViewById(R.id.txt_modify).setOnClickListener(v -> {
            if (mInvoicingCommitBack != null){
                mInvoicingCommitBack.onInvoicingCommitBack();
            }
        });
        // The type row always shows the same fixed text, whatever data was set.
        txt_type.setText("电子发票");
        txt_title.setText(InvoiceTitle);
        txt_code.setText(Identifier);
        txt_email.setText(Email);
    }


    public interface InvoicingCommitBack{
        void onInvoicingCommitBack();
    }

    public void setmInvoicingCommitBack(InvoicingCommitBack mInvoicingCommitBack){
        this.mInvoicingCommitBack = mInvoicingCommitBack;
    }

    public void setData(String invoiceTitle, String identifier, String email){
        this.InvoiceTitle = invoiceTitle;
        this.Identifier=identifier;
        this.Email=email;
        // A non-null txt_type means initView has bound all four views. Before that, only the
        // fields are updated and initView applies them later.
        if (txt_type!=null){
            txt_type.setText("电子发票");
            txt_title.setText(InvoiceTitle);
            txt_code.setText(Identifier);
            txt_email.setText(Email);
        }
    }
    @Override
    public void onDetach() {
        super.onDetach();
    }
}
