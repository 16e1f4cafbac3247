package app.res2;

/**
 * The value must match the id the resource build assigned. Regenerate it rather than edit it.
 */
public final class ResIdGroupB
{
    /** 
     * Generated android resource integer id.
     */
    public static final int resId = 2130903040;
}
