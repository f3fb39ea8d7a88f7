// Stand-in for the support-dynamic-animation library (no version on Maven Central): the view
// properties a spring can drive.
package android.support.animation;

import android.view.View;

public abstract class DynamicAnimation {

    public abstract static class ViewProperty {
        abstract void setValue(View view, float value);

        abstract float getValue(View view);
    }

    public static final ViewProperty TRANSLATION_Y = new ViewProperty() {
        @Override
        void setValue(View view, float value) {
            view.setTranslationY(value);
        }

        @Override
        float getValue(View view) {
            return view.getTranslationY();
        }
    };
}
