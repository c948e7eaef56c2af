// Stand-in for androidx.viewbinding:viewbinding (not served): the interface that generated *Binding classes implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
