/*
 * Checks Rectangle's corner maths: position sets the top-left corner, angle and scale turn and
 * grow the corners around the centre, resizing keeps that corner, and the two collision tests
 * differ at touching edges.
 */
package com.melviren.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Rectangle's placement, turning, scaling and collision rules.
 */
public class RectangleTest {

	/**
	 * Corner 0 is the top-left before turning and corner 2 the one across from it.
	 */
	private static void AssertCorner(Rectangle rRect, int rCorner, float rX, float rY) {
		assertEquals(rX, rRect.mVertexList[rCorner].mX, 0.001f);
		assertEquals(rY, rRect.mVertexList[rCorner].mY, 0.001f);
	}

	@Test
	public void PositionTakesTheTopLeftCorner() {
		Rectangle rect = new Rectangle(40, 20);
		rect.SetPosition(10, 30);
		assertEquals(10.0f, rect.GetX(), 0.0f);
		assertEquals(30.0f, rect.GetY(), 0.0f);
		AssertCorner(rect, 0, 10, 30);
		AssertCorner(rect, 2, 50, 50);
	}

	@Test
	public void AngleAndScaleTurnTheCornersAroundTheCentre() {
		Rectangle rect = new Rectangle(40, 20);
		rect.SetPosition(0, 0);
		// At 90 degrees the 40x20 box turns around its centre 20,10, so its half-sizes swap to 10
		// and 20: corners 30,−10 and 10,30.
		rect.SetAngle(90);
		AssertCorner(rect, 0, 30, -10);
		AssertCorner(rect, 2, 10, 30);

		rect.SetAngle(0);
		// Scale 2 doubles the half-sizes to 40 and 20 around the same centre, giving −20,−10 and
		// 60,30.
		rect.SetScale(2);
		AssertCorner(rect, 0, -20, -10);
		AssertCorner(rect, 2, 60, 30);
	}

	@Test
	public void ResizingKeepsTheCornerAndScaleAndResetReturnsToTheBuiltSize() {
		Rectangle rect = new Rectangle(40, 20);
		rect.SetPosition(10, 30);
		rect.SetWidth(10);
		rect.SetHeight(10);
		// Reset returns to the 40x20 the rectangle was built with.
		rect.ResetWidth();
		rect.ResetHeight();
		AssertCorner(rect, 0, 10, 30);
		AssertCorner(rect, 2, 50, 50);

		rect.SetScale(2);
		rect.SetDimension(20, 10);
		assertEquals(10.0f, rect.GetX(), 0.0f);
		assertEquals(30.0f, rect.GetY(), 0.0f);
		// the centre is 20,35 and the scaled size 40 by 20
		AssertCorner(rect, 0, 0, 25);
		AssertCorner(rect, 2, 40, 45);
	}

	@Test
	public void TouchingEdgesCollideOnlyForARectangle() {
		Rectangle rect = new Rectangle(10, 10);
		rect.SetPosition(0, 0);
		Rectangle touching = new Rectangle(10, 10);
		touching.SetPosition(10, 0);
		assertTrue(rect.IsCollidedWith(touching));
		// Against another rectangle, sharing the edge at x = 10 counts as a hit; given as
		// coordinates, the same edge does not, while one unit of overlap does.
		assertFalse(rect.IsCollidedWith(10, 0, 10, 10));
		assertTrue(rect.IsCollidedWith(9, 0, 10, 10));
	}
}
