/*
 * Keeps a numeric success code; isSuccess is true only for 1.
 */
package com.brivaza.buyer.model.login;

public class VerifyCode
{
    private int success;

    public int getSuccess()
    {
        return success;
    }

    public boolean isSuccess()
    {
        return success == 1;
    }
}
