// Stand-in for com.androidnetworking (Fast Android Networking), which no registry here serves.
package com.androidnetworking.interfaces

import com.androidnetworking.error.ANError

interface ParsedRequestListener<T> {
    fun onResponse(response: T?)

    fun onError(anError: ANError?)
}
