package com.sylato.serverapi

/**
 * Region of the H5 pages: CN for mainland China, UNI for everywhere else.
 */
enum class UbiaH5Region {
    /**
     * Every place outside mainland China maps to UNI; there is no per-country value.
     */
    CN,
    UNI,
}
