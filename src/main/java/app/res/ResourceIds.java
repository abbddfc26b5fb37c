/*
 * Holds one layout resource id, assigned once in a static initializer.
 */
package app.res;

public final class ResourceIds {

    public static final int layoutId;

    static {
        layoutId = 2131558539;
    }
}
