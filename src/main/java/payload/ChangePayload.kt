package payload

/**
 * The payload a list diff hands on for a changed row: any non-null value, so the row is rebound
 * through the payload overload of onBindViewHolder.
 */
fun changePayload(): Any = Any()
