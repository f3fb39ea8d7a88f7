// Stand-in for ButterKnife 7's @Bind, which the served 8.8.1 no longer has (the sources carry their
// _ViewBinding classes, so it only marks fields).
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS) @Target(ElementType.FIELD)
public @interface Bind { int[] value(); }
