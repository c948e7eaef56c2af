/*
 * An abstract subtype of TBLClassicListener that adds no members of its own.
 */
package taboola;

import com.taboola.android.listeners.TBLClassicListener;

public abstract class TaboolaListener extends TBLClassicListener{
}
