// Stand-in for Glide's GlideException under its shrunk name: a load that failed.
package com.b.a.c.b;

public class p extends Exception {
    public p(Throwable cause) {
        super(cause);
    }
}
