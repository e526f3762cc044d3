/*
 * Builds Gson-backed Retrofit converters whose Gson reads and writes dates in the
 * yyyy-MM-dd'T'HH:mm:ss pattern. Each request or response converter lookup makes a fresh
 * GsonBuilder, checks the method's annotations, and hands off to GsonConverterFactory.
 */
package model

import java.lang.reflect.Type

import annotations.MutatingRequest
import com.google.gson.GsonBuilder
import retrofit2.converter.gson.GsonConverterFactory

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Picks a Gson converter per call: methods annotated with MutatingRequest get the builder's
 * serializeNulls() setup, all others the plain dated one.
 */
class DateConverterFactory : Converter.Factory() {

    companion object {
        /**
         * Each call returns a new factory, which holds no state.
         */
        fun create(): DateConverterFactory =
            DateConverterFactory()
    }

    override fun requestBodyConverter(
        type: Type, parameterAnnotations: Array<Annotation>, methodAnnotations: Array<Annotation>, retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        // If setting the date pattern throws, this falls back to a builder with Gson's default
        // date handling.
        val gson = try {
            GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        } catch (e: Exception) {
            GsonBuilder()
        }
        // 標註 MutatingRequest 的方法使用另一組 Gson 設定
        for (anno in methodAnnotations) {
            // Annotations are compared by class only, so the annotation's own values play no part
            // in the match.
            if (anno.annotationClass.java == MutatingRequest::class.java) {
                // serializeNulls makes a null field appear as JSON null in the body instead of
                // being left out.
                return GsonConverterFactory.create(gson.serializeNulls().create()).requestBodyConverter(
                    type, parameterAnnotations, methodAnnotations, retrofit
                )
            }
        }
        return GsonConverterFactory.create(gson.create()).requestBodyConverter(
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
        // Retrofit passes the service method's annotations here, so the same MutatingRequest check
        // also applies to parsing the reply.
        for (annotation in annotations) {
            if (annotation.annotationClass.java ==
                MutatingRequest::class.java
            ) {
                return GsonConverterFactory.create(gson.serializeNulls().create())
                    .responseBodyConverter(type, annotations, retrofit)
            }
        }
        return GsonConverterFactory.create(gson.create())
            .responseBodyConverter(type, annotations, retrofit)
    }

}
