// Stand-in for Glide under its shrunk name: a(Context).a(resource).a(listener).a(imageView) loads
// a drawable resource into the view at once, on the calling thread, and tells the listener.
package com.b.a;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.b.a.c.a_2;
import com.b.a.c.b.p;
import com.b.a.g.a.h;
import com.b.a.g.d;

public class c_2 {
    private final Context context;
    private int resourceId;
    private d<Drawable> listener;

    private c_2(Context context) {
        this.context = context;
    }

    public static c_2 a(Context context) {
        return new c_2(context);
    }

    public c_2 a(int resourceId) {
        this.resourceId = resourceId;
        return this;
    }

    public c_2 a(d<Drawable> listener) {
        this.listener = listener;
        return this;
    }

    /** Loads into the view; the drawable is set unless the listener returns true. */
    public void a(ImageView view) {
        h<Drawable> target = new h<Drawable>() {
        };
        Drawable drawable;
        try {
            drawable = context.getDrawable(resourceId);
        } catch (Resources.NotFoundException e) {
            if (listener != null)
                listener.a(new p(e), resourceId, target, true);
            return;
        }
        if (listener == null || !listener.a(drawable, resourceId, target, a_2.LOCAL, true))
            view.setImageDrawable(drawable);
    }
}
