// Stand-in for com.androidnetworking (Fast Android Networking), which no registry here serves:
// only what this app calls, handing the HTTP on to OkHttp.
package com.androidnetworking

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

object AndroidNetworking {
    private lateinit var client: OkHttpClient

    @JvmStatic
    fun initialize(context: Context) {
        client = OkHttpClient()
    }

    @JvmStatic
    fun get(url: String) = ANRequest.GetRequestBuilder(url)

    /** Cancels the queued and running requests with this tag; their listeners are not called. */
    @JvmStatic
    fun forceCancel(tag: Any) {
        (client.dispatcher.queuedCalls() + client.dispatcher.runningCalls())
            .filter { it.request().tag() == tag }
            .forEach { it.cancel() }
    }

    internal fun call(request: Request) = client.newCall(request)
}

class ANRequest private constructor(private val request: Request) {

    class GetRequestBuilder(private val url: String) {
        private var tag: Any? = null

        fun setTag(tag: Any) = apply { this.tag = tag }

        fun build() = ANRequest(Request.Builder().url(url).tag(tag).build())
    }

    /** Parses the body as a JSON list of [type]; the listener is called on the main thread. */
    fun <T> getAsObjectList(type: Class<T>, listener: ParsedRequestListener<List<T>>) {
        val main = Handler(Looper.getMainLooper())
        AndroidNetworking.call(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                if (!call.isCanceled()) main.post { listener.onError(ANError(null, e)) }
            }

            override fun onResponse(call: Call, response: Response) {
                val list: List<T>? = try {
                    if (response.isSuccessful) Gson().fromJson<List<T>>(
                        response.body!!.string(),
                        TypeToken.getParameterized(List::class.java, type).type
                    ) else null
                } catch (e: Exception) {
                    null
                }
                if (call.isCanceled()) return
                main.post {
                    if (list != null) listener.onResponse(list) else listener.onError(ANError(response))
                }
            }
        })
    }
}
