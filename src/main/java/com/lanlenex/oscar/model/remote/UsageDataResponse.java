/*
 * The data of a usage upload reply: the stored usage information.
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.annotations.SerializedName;
import com.lanlenex.oscar.model.UsageInfo;

public class UsageDataResponse {
    @SerializedName("usageData")
    private UsageInfo usageData;
}
