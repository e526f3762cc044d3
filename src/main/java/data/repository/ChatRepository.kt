/*
 * Wraps the chat calls of ApiService as RxJava Singles and reads local image paths from
 * MediaStore. getMessageList unwraps the reply and fails with an ApiException carrying the reply's
 * code and message. The post methods emit the whole ApiResult on success. loadPhotoPathFromStorage
 * lists images newest first, keeping only paths of regular files that exist on disk.
 */
package data.repository

import android.content.Context
import android.provider.MediaStore
import app.api.ApiService
import app.model2.ApiResult
import app.model2.CategoryResult
import app.model2.MessageListDetail
import app.model2.PostbackMessage
import app.model2.TextMessageRequest
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import io.reactivex.rxjava3.core.Single
import java.io.File
import okhttp3.RequestBody

/**
 * The context is used only to reach the content resolver in loadPhotoPathFromStorage.
 */
class ChatRepository(
    private val service: ApiService,
    private val context: Context
) {
  fun getRoom(): Single<CategoryResult> {
    // The reply is returned as the service gives it, with no isSuccess check.
    return service.getChatRoom()
  }

  fun getMessageList(roomId: String, offset: Int?, messageId: String?): Single<MessageListDetail> {
    // A null offset or messageId is forwarded as null.
    return service.getChatMessages(roomId = roomId, offset = offset, messageID = messageId).map {
      if (it.isSuccess) it.data
      else throw ApiException(Status(it.code, it.message))
    }
  }

  /**
   * Unlike getMessageList, a failure throws a plain Exception with it.message as its message, so no
   * status code reaches the caller.
   */
  fun postMenu(request: TextMessageRequest): Single<ApiResult> {
    return service.sendChatMenuMessage(message = request).map {
      if (it.isSuccess) it else throw kotlin.Exception(it.message)
    }
  }

  fun postMessage(request: TextMessageRequest): Single<ApiResult> {
    return service.sendChatMessage(message = request).map {
      if (it.isSuccess) it else throw kotlin.Exception(it.message)
    }
  }

  fun postImage(request: RequestBody): Single<ApiResult> {
    return service.uploadScreenshot(request).map {
      if (it.isSuccess) it else throw kotlin.Exception(it.message)
    }
  }

  fun postback(url: String, request: PostbackMessage): Single<ApiResult> {
    // The url is sent as the request path, not as a full address.
    return service.postbackNotification(path = url, postbackMessage = request).map {
      if (it.isSuccess) it else throw kotlin.Exception(it.message)
    }
  }

  /**
   * The query runs when the Single is subscribed, on the subscribing thread. A null or empty
   * cursor yields an empty list.
   */
  fun loadPhotoPathFromStorage(): Single<List<String>> = Single.create { emitter ->
    val results = java.util.ArrayList<String>()
    val externalUri = MediaStore.Files.getContentUri("external")
    // Matches rows whose media type equals the bound argument and whose size is above zero, so
    // empty files are left out.
    val selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=? AND " + MediaStore.MediaColumns.SIZE + " > 0"
    val selectionArgs = arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString())
    val projection = arrayOf(
      MediaStore.Files.FileColumns._ID,
      MediaStore.Files.FileColumns.DATA,
      MediaStore.Files.FileColumns.DISPLAY_NAME,
      MediaStore.Files.FileColumns.DATE_MODIFIED,
      MediaStore.Files.FileColumns.MIME_TYPE,
      MediaStore.Images.Media.WIDTH,
      MediaStore.Images.Media.HEIGHT,
      MediaStore.Files.FileColumns.SIZE)
    // Sorting by DATE_MODIFIED DESC makes the emitted list newest first.
    val cursor = context.contentResolver.query(externalUri, projection, selection, selectionArgs, MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC")

    if (cursor != null && cursor.moveToFirst()) {
      val columnIndexData = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)
      val columnIndexDisplayName = cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME)
      val columnIndexDateModified = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED)
      val columnIndexMimeType = cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE)
      val columnIndexSize = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE)
      val columnIndexWidth = cursor.getColumnIndex(MediaStore.Images.Media.WIDTH)
      val columnIndexHeight = cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT)

      do {
        val filePath = cursor.getString(columnIndexData)
        val fileName = cursor.getString(columnIndexDisplayName)
        val lastModified = cursor.getLong(columnIndexDateModified)
        val mimeType = cursor.getString(columnIndexMimeType)
        val size = cursor.getLong(columnIndexSize)
        val width = cursor.getInt(columnIndexWidth)
        val height = cursor.getInt(columnIndexHeight)
        // A row is kept only if its path and MIME type are non-empty, the path names an existing
        // regular file, and the MIME type contains "image", as "image/png" does.
        if (!filePath.isNullOrEmpty() && !mimeType.isNullOrEmpty()) {
          val file = File(filePath)
          if (file.exists() && file.isFile) {
            if (mimeType.contains("image"))
              results.add(filePath)
          }
        }

      } while (cursor.moveToNext())
    }
    // The cursor is closed before the list is emitted.
    cursor?.close()

    emitter.onSuccess(results)
  }
}
