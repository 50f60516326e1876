// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.annotate;

import androidx.lifecycle.MutableLiveData;

public class NoteConfigSaver {
    public MutableLiveData<Integer> mBgColorLiveData;
    public MutableLiveData<Boolean> mNoteBoldLiveData;
    public MutableLiveData<Boolean> mNoteItalicLiveData;
    public MutableLiveData<Boolean> mNoteUnderLineLiveData;
    public MutableLiveData<Integer> mTextAlignLiveData;
    public MutableLiveData<Integer> mTextColorLiveData;
    public MutableLiveData<Integer> mTextSizeLiveData;
}
