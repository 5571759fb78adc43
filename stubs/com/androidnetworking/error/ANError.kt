// Stand-in for com.androidnetworking (Fast Android Networking), which no registry here serves.
package com.androidnetworking.error

import okhttp3.Response

/** A failed request: the server's response where there was one, else the cause. */
class ANError(val response: Response?, cause: Throwable? = null) : Exception(cause)
