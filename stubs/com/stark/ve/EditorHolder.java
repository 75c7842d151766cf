// Stand-in for the maker's editor holder (stubs/): the app's one video editor.
package com.stark.ve;

import com.stark.ve.core.VideoEditor;

public class EditorHolder {
    public static final VideoEditor editor = new VideoEditor();
}
