package app.model2

/**
 * The reply of a call that carries no detail: code, message and isSuccess of ApiResponse with an
 * EmptyDetail. ApiService and the repositories name it ApiResult; the screens name the same class
 * FourthDataPageResponse.
 */
typealias ApiResult = FourthDataPageResponse
