/*
 * The base for every API error: each keeps the URL of the failing call, and each subclass names
 * its level.
 */
package com.sylato.serverapi

/**
 * ApiService提供WebService接口时可能出现的异常
 */
abstract class ApiException : RuntimeException{
    val url :String

    constructor(url:String) : super(){
        this.url = url
    }
    constructor(url:String,errMsg:String) : super(errMsg){
        this.url = url
    }
    constructor(url:String,cause: Throwable) : super(cause){
        this.url = url
    }

    abstract val errorLevel: String
}
