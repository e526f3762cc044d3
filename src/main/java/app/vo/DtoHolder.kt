/*
 * Base class holding a typed AssetModel as dto; subclasses can override the open property.
 */
package app.vo

import app.model2.AssetModel

abstract class DtoHolder<T: AssetModel>(open val dto:T) {

}
