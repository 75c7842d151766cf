/*
 * Holds one static, process-wide visibility flag that SuspendwindowService observes through
 * SuspendObserver.
 */
package flc.ast.service;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ViewModleMain extends ViewModel {
    public static MutableLiveData<Boolean> visibilityLiveData = new MutableLiveData<>();
}
