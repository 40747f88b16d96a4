/*
 * Captures the generic type HttpResponse<RetryInstallResult> at runtime, so Gson can register a
 * deserializer for exactly that type.
 */
package com.meltara.speech.net;

import com.google.gson.reflect.TypeToken;

import com.meltara.speech.voicereadsdk.bean.HttpResponse;
import com.meltara.speech.voicereadsdk.bean.resp.RetryInstallResult;

public class HttpResponseType extends TypeToken<HttpResponse<RetryInstallResult>> {
}
