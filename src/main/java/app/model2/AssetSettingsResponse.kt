package app.model2

/**
 * 銀行卡資產設定
 */
class AssetSettingsResponse: ApiResponse<CreditCardAssetDetail>()
