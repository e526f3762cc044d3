package model

import app.model2.ApiResponse
import app.model2.GetCurrencyAVGRateDetail

/**
 * Reply of GET /currency/avg/rate/v2: the average rate of each currency.
 */
class AverageCurrencyRateResponse : ApiResponse<GetCurrencyAVGRateDetail>()
