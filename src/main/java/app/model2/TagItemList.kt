/*
 * Concrete subclass that fixes ApiResponse's type argument to TagItem.
 */
package app.model2

class TagItemList: ApiResponse<TagItem>()
