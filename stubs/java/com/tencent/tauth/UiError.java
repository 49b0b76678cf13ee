// Stand-in for the QQ open SDK's UiError (the stand-in never reports one).
package com.tencent.tauth;

public class UiError {
}
