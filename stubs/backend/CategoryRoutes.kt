/*
 * Backend stand-in (see Backend.kt): categories, tags and rules — the category list by type with
 * its general (everyone's) and personal (the user's own) categories, their order, creating, editing
 * and deleting personal ones; tag usage and deleting tags from the user's transactions; the user's
 * rules (list, create, delete).
 *
 * Other areas read categories through `state.categories` / `state.category(id)` and
 * `state.categoriesOf(user)`. Ids 1 and 2 are the uncategorised income and expense categories,
 * 3 the transfers; the transactions of a deleted category move to the uncategorised one of its type.
 * Codes: 4300 no such category, 4302 general categories can't be changed, 4303 name missing or
 * taken, 4400 no such rule, 4401 rule name missing.
 */
package backend

import com.google.gson.JsonObject

class CategoryRecord(val id: Int, val type: Int, var name: String, var color: String, var icon: String,
                     val order: Int, val owner: User? = null)

/** A rule as the app posted it (its request keys), with its id and creation time. */
class RuleRecord(val id: Int, val user: User, val request: JsonObject, val createdAt: Long)

class CategoryState {
    val categories = mutableListOf(
        CategoryRecord(1, 1, "未分類收入", "#999999", "Icon_Category_Undefined", 1),
        CategoryRecord(2, 2, "未分類支出", "#999999", "Icon_Category_Undefined", 2),
        CategoryRecord(3, 3, "轉帳", "#499DF2", "Icon_Category_Transfer", 3),
        CategoryRecord(4, 2, "餐飲", "#F25555", "Icon_Category_Dining", 4),
        CategoryRecord(5, 2, "交通", "#F2973D", "Icon_Category_Transport", 5),
        CategoryRecord(6, 1, "薪資", "#39BF66", "Icon_Category_Income", 6),
    )
    val rules = mutableListOf<RuleRecord>()
    /** The order a user gave the categories (category id → position); absent ones keep their own. */
    val orders = mutableMapOf<User, MutableMap<Int, Int>>()
    private var lastId = 100
    fun nextId(): Int = ++lastId
}

val State.categories: MutableList<CategoryRecord> get() = part<CategoryState>().categories

fun State.category(id: Int): CategoryRecord? = categories.firstOrNull { it.id == id }

fun State.categoriesOf(user: User) = categories.filter { it.owner == null || it.owner == user }

fun categoryJson(c: CategoryRecord, order: Int = c.order) =
    obj("id" to c.id, "type" to c.type, "name" to c.name, "background_color" to c.color, "icon" to c.icon, "order" to order)

object CategoryRoutes : Routes {

    override fun register(router: Router) = with(router) {
        get("/mb-v2/v1/category/list") {
            ok(obj("category_list" to (1..3).map { type ->
                val ofType = state.categoriesOf(user).filter { it.type == type }
                obj("type" to type, "general_list" to ofType.filter { it.owner == null }.map { json(it) },
                    "personal_list" to ofType.filter { it.owner != null }.map { json(it) })
            }))
        }
        put("/mb-v2/v1/category/order") {
            val ids = obj.getAsJsonArray("order_list").map { it.asInt }
            if (ids.any { id -> state.categoriesOf(user).none { it.id == id } }) return@put fail(4300, "沒有這個分類")
            val order = cat().orders.getOrPut(user) { mutableMapOf() }
            ids.forEachIndexed { i, id -> order[id] = i + 1 }
            ok()
        }
        post("/mb-v2/v1/category") {
            val type = int("type")
            val name = strOrNull("name")?.trim().orEmpty()
            if (type !in 1..3) return@post fail(4300, "沒有這個分類")
            if (!nameFree(type, name, null)) return@post fail(4303, "分類名稱已存在")
            val c = CategoryRecord(cat().nextId(), type, name, str("background_color"), str("icon"), 999, user)
            state.categories += c
            ok(obj("category_id" to c.id))
        }
        patch("/mb-v2/v1/category/{category_id}") {
            val c = personal()
            val name = strOrNull("name")?.trim()
            if (name != null && !nameFree(c.type, name, c)) return@patch fail(4303, "分類名稱已存在")
            name?.let { c.name = it }
            strOrNull("background_color")?.let { c.color = it }
            strOrNull("icon")?.let { c.icon = it }
            ok()
        }
        delete("/mb-v2/v1/category/{category_id}") {
            val c = personal()
            state.categories.remove(c)
            val fallback = if (c.type == 1) 1 else if (c.type == 2) 2 else 3
            state.part<TransactionState>().transactions.filter { it.user == user && it.categoryId == c.id }
                .forEach { it.categoryId = fallback }
            ok()
        }
        get("/mb-v2/v1/tag/usage") {
            val usage = state.part<TransactionState>().listed(user).flatMap { it.tags }.groupingBy { it }.eachCount()
            ok(obj("public_tags_usage" to emptyList<Any>(),
                "private_tags_usage" to usage.entries.sortedByDescending { it.value }.map { obj("name" to it.key, "usage_count" to it.value) }))
        }
        delete("/mb-v2/v1/tag") {
            val removed = obj.getAsJsonArray("tag_list").map { it.asString }.toSet()
            state.part<TransactionState>().transactions.filter { it.user == user }.forEach { t -> t.tags = t.tags - removed }
            // The rules keep their tags (they add them again to new matches); the app lists them.
            val ruleIds = cat().rules.filter { r -> r.user == user && tagsOf(r).any { it in removed } }.map { it.id }
            ok(obj("correspond_rule_id_list" to ruleIds))
        }
        get("/mb-v2/v1/rule/list") {
            val ids = query("rule_id_list")?.split(",")?.mapNotNull { it.trim().toIntOrNull() }
            ok(obj("rule_list" to cat().rules.filter { it.user == user && (ids == null || it.id in ids) }.map { ruleJson(it) }))
        }
        post("/mb-v2/v1/rule") {
            if (strOrNull("name").isNullOrBlank()) return@post fail(4401, "請輸入規則名稱")
            val categoryId = obj.get("category_id")?.takeUnless { it.isJsonNull }?.asInt
            if (categoryId != null && state.category(categoryId) == null) return@post fail(4300, "沒有這個分類")
            val rule = RuleRecord(cat().nextId(), user, obj, now()).also { cat().rules += it }
            ok(obj("rule" to ruleJson(rule)))
        }
        delete("/mb-v2/v1/rule/{rule_id}") {
            val rule = cat().rules.firstOrNull { it.user == user && it.id == pathInt("rule_id") } ?: return@delete fail(4400, "找不到這個規則")
            cat().rules.remove(rule)
            ok()
        }
    }

    private fun Request.cat() = state.part<CategoryState>()

    private fun Request.json(c: CategoryRecord) = categoryJson(c, cat().orders[user]?.get(c.id) ?: c.order)

    private fun Request.nameFree(type: Int, name: String, self: CategoryRecord?) =
        name.isNotEmpty() && state.categoriesOf(user).none { it !== self && it.type == type && it.name == name }

    private fun Request.personal(): CategoryRecord {
        val c = state.categoriesOf(user).firstOrNull { it.id == pathInt("category_id") } ?: throw Refusal(4300, "沒有這個分類")
        if (c.owner == null) throw Refusal(4302, "預設分類無法修改或刪除")
        return c
    }

    private fun tagsOf(r: RuleRecord) = r.request.get("tags")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString } ?: emptyList()

    /** The rule as the app reads it: what it sent, its category as an object, id and times. */
    private fun Request.ruleJson(r: RuleRecord): JsonObject {
        val j = JsonObject().also { o -> r.request.entrySet().forEach { (k, v) -> o.add(k, v) } }
        val categoryId = j.remove("category_id")?.takeUnless { it.isJsonNull }?.asInt
        j.add("category", toJson(categoryId?.let { state.category(it) }?.let { json(it) }))
        j.addProperty("id", r.id)
        j.addProperty("created_at", r.createdAt)
        j.addProperty("updated_at", r.createdAt)
        return j
    }
}
