// Stand-in for the maker's video editor listener (stubs/): every callback arrives on the main thread.
package com.stark.ve.core;

public interface IEditorListener {
    /** Percent (0..100) of the expected output duration written so far. */
    void onProgress(int progress);

    void onSuccess(String dstPath);

    void onFailure(String message);
}
