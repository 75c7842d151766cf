package flc.ast.utils;

import androidx.lifecycle.MutableLiveData;

/**
 * The LiveData that LiveDataBus hands out for each key.
 */
public class BusMutableLiveData<T> extends MutableLiveData<T> {
}
