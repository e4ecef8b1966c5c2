package com.abedelazizshe.lightcompressorlibrary;

/** Stand-in for LightCompressor's VideoQuality: the wanted output quality (the stand-in copies, so it is not used). */
public enum VideoQuality {
    MEDIUM
}
