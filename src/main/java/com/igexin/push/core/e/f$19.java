/*
 * Task whose a_() calls f.a(), then f.a with d_3, a key chosen by flag, and the converted value.
 */
package com.igexin.push.core.e;

public final class f$19 extends com.igexin.push.a.d {

    final f outer;

    final boolean flag;

    final String value;

    public f$19(f outer, boolean flag, String value)
    {
        super();
        this.outer = outer;
        this.flag = flag;
        this.value = value;
    }

    @Override
    public final void a_()
        throws Exception
    {
        f.a();
        // A true flag picks f.ALIAS; false picks f.CLIENT_ID.
        f.a(d_3, flag ? f.ALIAS : f.CLIENT_ID, f.a(value));
    }
}
