package com.sylato.serverapi

/**
 * Which server family the H5 pages of UbiaH5Links point at.
 */
enum class UbiaH5Environment {
    /**
     * Renaming changes name() and reordering changes ordinal(); keep both stable if either is
     * stored.
     */
    PROD,
    DEV,
}
