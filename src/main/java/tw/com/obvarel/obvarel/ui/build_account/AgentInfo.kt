/*
 * Models two kinds of agent as a sealed hierarchy. Each variant takes its provider and sync-method
 * lists privately and hands them to the base, so callers can read both lists through AgentInfo
 * without checking which variant they hold.
 */
package tw.com.obvarel.obvarel.ui.build_account

import app.model2.AccountInfo
import app.model2.ProviderInfo

sealed class AgentInfo(
    val supportedTypeInfoList: List<ProviderInfo>,
    val syncMethodInfoList: List<String>
) {

    data class ObAgentVO(
        val isAuthenticateEnable: Boolean,
        val isRegisterEnable: Boolean,
        val isUserRegistered: Boolean,
        private val supportedTypeInfo: List<ProviderInfo>,
        private val syncMethodInfo: List<String>
    ) : AgentInfo(supportedTypeInfo, syncMethodInfo)

    data class CrawlerAgent(
        val id: Int,
        val description: AccountInfo?,
        val statusId: Int,
        private val supportedTypeInfo: List<ProviderInfo>,
        private val syncMethodInfo: List<String>
    ) : AgentInfo(supportedTypeInfo, syncMethodInfo)
}
