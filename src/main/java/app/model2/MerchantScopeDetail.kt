/*
 * Wraps a Gson-mapped "scopeList" of BankAuthScope values. Equality, hash and text depend on that
 * list alone, so it must be set before any of them is used.
 */
package app.model2

import app.auth.BankAuthScope
import com.google.gson.annotations.SerializedName

/**
 * The constructor is protected, so outside code cannot create instances directly.
 */
public class MerchantScopeDetail protected constructor() : ResponseBase() {

	@SerializedName("scopeList")
	lateinit var scopes: MutableList<BankAuthScope>
		private set

	override fun equals(other: Any?): Boolean {
		if (this === other)
			return true
		else if (other !is MerchantScopeDetail)
			return false
		if (scopes != other.scopes) return false
		return true
	}

	override fun hashCode(): Int {
		return scopes.hashCode()
	}

	override fun toString(): String {
		return "MerchantScopeDetail(scopes=$scopes)"
	}
}
