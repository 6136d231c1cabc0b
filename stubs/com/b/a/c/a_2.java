// Stand-in for Glide's DataSource under its shrunk name.
package com.b.a.c;

public enum a_2 {
    LOCAL
}
