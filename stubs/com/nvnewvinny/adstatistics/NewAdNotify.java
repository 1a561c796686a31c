/* Stand-in for the ad library's config callback (the maker's library, not served here). */
package com.nvnewvinny.adstatistics;

public interface NewAdNotify {
    void notify(boolean updated, int adType, int runType, int insertInterval, String info,
            String pkname);
}
