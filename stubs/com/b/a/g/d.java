// Stand-in for Glide's RequestListener under its shrunk name: told when a load fails or is ready.
package com.b.a.g;

import com.b.a.c.a_2;
import com.b.a.c.b.p;
import com.b.a.g.a.h;

public interface d<R> {
    boolean a(p e, Object model, h<R> target, boolean isFirstResource);

    boolean a(R resource, Object model, h<R> target, a_2 dataSource, boolean isFirstResource);
}
