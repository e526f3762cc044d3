package model

import java.lang.reflect.Type

import annotations.AlternateGson
import com.google.gson.GsonBuilder
import converter.GsonConverters

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Picks a Gson converter per call: methods annotated with AlternateGson get the builder's c()
 * setup, all others the plain dated one.
 */
class DateConverterFactory : Converter.Factory() {

    companion object {
        fun create(): DateConverterFactory =
            DateConverterFactory()
    }

    override fun requestBodyConverter(
        type: Type, parameterAnnotations: Array<Annotation>, methodAnnotations: Array<Annotation>, retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        // Dates use yyyy-MM-dd'T'HH:mm:ss with no zone or milliseconds. If building fails, the
        // fallback builder keeps Gson's default date handling.
        val gson = try {
            GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        } catch (e: Exception) {
            GsonBuilder()
        }
        // 標註 AlternateGson 的方法使用另一組 Gson 設定
        for (anno in methodAnnotations) {
            // Matched by exact annotation class; the first match returns, so later annotations are
            // not checked.
            if (anno.annotationClass.java == AlternateGson::class.java) {
                return GsonConverters.create(gson.c().create()).requestBodyConverter(
                    type, parameterAnnotations, methodAnnotations, retrofit
                )
            }
        }
        return GsonConverters.create(gson.create()).requestBodyConverter(
            type, parameterAnnotations, methodAnnotations, retrofit
        )

    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        val gson = try {
            GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        } catch (e: Exception) {
            GsonBuilder()
        }
        // A fresh builder and Gson are made on every converter lookup, for requests and responses
        // alike.
        for (annotation in annotations) {
            if (annotation.annotationClass.java ==
                AlternateGson::class.java
            ) {
                return GsonConverters.create(gson.c().create())
                    .responseBodyConverter(type, annotations, retrofit)
            }
        }
        return GsonConverters.create(gson.create())
            .responseBodyConverter(type, annotations, retrofit)
    }

}
