// Stand-in for the maker's floating-window contract (stubs/): what a service needs to show a float.
package stark.common.basic.floating;

import android.view.View;
import android.view.WindowManager;

public interface IFloatView {

    /**
     * The float's content view, created on the first call and the same object afterwards.
     */
    View getView();

    /**
     * The parameters the view is added to the window manager with; the float may change and re-apply them.
     */
    WindowManager.LayoutParams getLayoutParams();
}
