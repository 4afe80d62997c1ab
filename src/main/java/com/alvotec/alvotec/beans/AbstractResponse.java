package com.alvotec.alvotec.beans;

import com.google.gson.annotations.SerializedName;

/**
 * Fields every server response carries; the subclasses add their payload under "data".
 */
public class AbstractResponse {
    @SerializedName(Constants.Responses.STATUS)
    private String status;

    /**
     * Service.codeOf reads this from error bodies. A value of token_expired sends the call to
     * checkExpiredToken.
     */
    @SerializedName(Constants.Responses.CODE)
    private String code;

    @SerializedName(Constants.Responses.MESSAGE)
    private String message;

    public String getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
