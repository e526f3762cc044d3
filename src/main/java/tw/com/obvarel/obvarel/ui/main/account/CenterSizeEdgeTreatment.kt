package tw.com.obvarel.obvarel.ui.main.account

import com.google.android.material.shape.ShapePath
import com.google.android.material.shape.TriangleEdgeTreatment

// Draws the triangle at a fixed position along the edge instead of the edge's center.
class CenterSizeEdgeTreatment(
    private val centerSize: Float
) : TriangleEdgeTreatment(TRIANGLE_SIZE, false) {
    override fun getEdgePath(
        length: Float,
        center: Float,
        interpolation: Float,
        shapePath: ShapePath
    ) {
        // The passed center is ignored. The triangle always sits at centerSize along the edge,
        // whatever its length.
        super.getEdgePath(length, centerSize, interpolation, shapePath)
    }
}

/**
 * This is the triangle size. It is passed with inside set to false, so the triangle points
 * outward.
 */
private const val TRIANGLE_SIZE = 24f
