// Stand-in for Glide's Target under its shrunk name: only its type is used.
package com.b.a.g.a;

public interface h<R> {
}
