/*
 * Response holding a list of CrawlerAgent and a single ObAgent, read from the camelCase keys
 * crawlerAgentList and obAgent. equals, hashCode and toString cover both fields.
 */
package app.model2

import app.agent.CrawlerAgent
import app.agent.ObAgent
import com.google.gson.annotations.SerializedName

/**
 * Both fields are lateinit, so every override throws until Gson has set them through the protected
 * no-arg constructor path.
 */
class MerchantAgentDetail protected constructor() : ResponseBase() {
    @SerializedName("crawlerAgentList")
    lateinit var crawlerAgentList: List<CrawlerAgent>

    @SerializedName("obAgent")
    lateinit var obAgent: ObAgent

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MerchantAgentDetail) return false

        if (crawlerAgentList != other.crawlerAgentList) return false
        if (obAgent != other.obAgent) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from the list hash and folds in obAgent with 31 * result + hash.
        var result = crawlerAgentList.hashCode()
        result = 31 * result + obAgent.hashCode()
        return result
    }

    override fun toString(): String {
        return "MerchantAgentDetail(crawlerAgentList=$crawlerAgentList, obAgent=$obAgent)"
    }
}
