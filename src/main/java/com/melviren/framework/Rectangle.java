package com.melviren.framework;

import android.util.FloatMath;

/**
 * Rectangle
 * 
 * */
public class Rectangle {

	// ATTRIBUTES //
	protected Vertex[] mVertexList;		// Holds the array of vertices
	/**
	 * Six indices draw two triangles, 0-1-2 and 2-3-0, covering the quad.
	 */
	protected short[] mIndexList;			// Holds the array of indices

	protected float mOriginalWidth;		// Holds the width set by the constructor or SetDimension
	protected float mOriginalHeight;	// Holds the height set by the constructor or SetDimension

	protected float mCameraX;					// X location of the camera
	protected float mCameraY;					// Y location of the camera

	/**
	 * When false, Render never shifts vertices for camera movement.
	 */
	protected boolean mRespectCamera;			// Boolean true/false variable to disable or enable this class to obey the camera
	
	protected float mWidth;
	protected float mHeight;
	protected float mY;
	/**
	 * mX and mY are the centre, not the top-left; GetX and GetY subtract half the size.
	 */
	protected float mX;
	/**
	 * The angle is stored in radians; SetAngle and GetAngle convert from and to degrees.
	 */
	protected float mAngle;
	protected float mScale;
	protected float mColorAlpha;	
	protected float mColorBlue;
	protected float mColorGreen;
	protected float mColorRed;
	
	// CONSTRUCTORS //
	/** Rectangle constructor
	 * Initializes the object with the given dimensions at the origin
	 * */
	public Rectangle(float rWidth, float rHeight) {
		
		mCameraX = 0;
		mCameraY = 0;
		
		mRespectCamera = true;
		
		mWidth = rWidth;
		mHeight = rHeight;
		mOriginalWidth = rWidth;
		mOriginalHeight = rHeight;
		
		mY = 0;
		mX = 0;
		
		mScale = 1;
		mAngle = 0;
		
		mColorAlpha = 1;
		mColorBlue = 1;
		mColorGreen = 1;
		mColorRed = 1;
		
		// Setup builds the vertices around the origin before SetPosition moves them. SetPosition
		// adds half the size, so 0,0 becomes centre 50,25 for a 100 by 50 rectangle.
		Setup();
		SetPosition(mX, mY);
	}
	
	/** Blank Constructor
	 * Used for derived classes
	 * */
	public Rectangle() {
		
		// No vertices are built here; a subclass must call Setup or SetDimension before Render or
		// SetPosition, or mVertexList is null.
		mCameraX = 0;
		mCameraY = 0;
		
		mRespectCamera = true;
		
		mWidth = 0;
		mHeight = 0;
		
		mY = 0;
		mX = 0;
		
		mScale = 1;
		mAngle = 0;
		
		mColorAlpha = 1;
		mColorBlue = 1;
		mColorGreen = 1;
		mColorRed = 1;
	}
	
	/** SetRespectCamera
	 * Resets whether or not the rectangle respects camera movement
	 * 
	 * @param rValue (True/False)
	 * */
	public void SetRespectCamera(boolean rValue) {
		
		mRespectCamera = rValue;
	}
	
	/** SetDimension
	 * Resets the rectangle's dimension
	 * 
	 * @param rWidth New width
	 * @param rHeight New height
	 * */
	public void SetDimension(int rWidth, int rHeight) {

		// The top-left corner stays where it is
		float x = GetX();
		float y = GetY();
		
		mWidth = rWidth;
		mHeight = rHeight;
		
		// These are the sizes that ResetWidth and ResetHeight restore.
		mOriginalWidth = mWidth;
		mOriginalHeight = mHeight;
		
		Setup();
		// Setup builds the vertices around the old centre and SetPosition moves them to the new one.
		SetPosition(x, y);
		// Scale and angle are applied again, and the next Render applies the camera again
		SetupModifiedVertices();
	}
	
	// METHODS //
	/** Setup
	 * Initializes the object to the specified dimensions
	 * */
	public void Setup() {
		
		// New arrays are allocated on each call, so references to the old vertices are dropped.
		SetupDefault();
				
		// Readjust to the screen location our translating positions
		for(int i = 0; i < 4; ++i) {
			mVertexList[i].mX += mX;
			mVertexList[i].mY += mY;
		}
	}

	/** SetupDefault
	 * Initializes the default dimensions of the object
	 * (Used internally)
	 * */
	public void SetupDefault() {

		// Initialize our arrays
		mVertexList = new Vertex[4];
		mIndexList = new short[6];
		for(int i = 0; i < 4; ++i) mVertexList[i] = new Vertex(0,0);

		// Initialize a position to work off
		float w = mWidth;
		float h = mHeight;

		// Initialize the vertices
		mVertexList[0].mX = (-w/2);		mVertexList[0].mY = (-h/2);
		mVertexList[1].mX = (-w/2);		mVertexList[1].mY = (h/2);
		mVertexList[2].mX = (w/2);		mVertexList[2].mY = (h/2);
		mVertexList[3].mX = (w/2);		mVertexList[3].mY = (-h/2);

		// Initialize the index array
		mIndexList[0] = 0;
		mIndexList[1] = 1;
		mIndexList[2] = 2;
		mIndexList[3] = 2;
		mIndexList[4] = 3;
		mIndexList[5] = 0;
	}

	/** SetupModifiedVertices
	 * Gives the array of vertices the correct scale and dimensional data
	 * (Used internally)
	 * */
	public void SetupModifiedVertices() {

		// Reset the camera coordinates while manipulating this object
		mCameraX = 0;
		// The camera offset is cleared because the vertices are rebuilt without it. The next
		// Render then applies the full current camera offset again.
		mCameraY = 0;
		
		// Grab the old width and height of the object
		float w = mWidth;
		float h = mHeight;

		// Apply modifications
		w *= mScale;
		h *= mScale;

		mVertexList[0].mX = (-w/2);		mVertexList[0].mY = (-h/2);
		mVertexList[1].mX = (-w/2);		mVertexList[1].mY = (h/2);
		mVertexList[2].mX = (w/2);		mVertexList[2].mY = (h/2);
		mVertexList[3].mX = (w/2);		mVertexList[3].mY = (-h/2);

		// Apply the rotation values
		if(mAngle != 0) {

			// The angle is negated because the matrix is applied as row vector times matrix. That
			// rotates by the transpose, and negating restores the intended direction.
			float newAngle = mAngle*-1;

			// Create the rotation matrix
			float[][] rotationMatrix = {
					{FloatMath.cos(newAngle), -FloatMath.sin(newAngle), 0, 0},
					{FloatMath.sin(newAngle), FloatMath.cos(newAngle), 0, 0},
					{0, 0, 0, 0},
					{0, 0, 0, 1}
			};

			// A copy is taken so each rotated coordinate uses the original values and not ones
			// already overwritten.
			Vertex[] vertices = new Vertex[4];
			for(int i = 0; i < 4; ++i) {
				vertices[i] = new Vertex(0,0);
				vertices[i].mX = mVertexList[i].mX;
				vertices[i].mY = mVertexList[i].mY;
				vertices[i].mZ = mVertexList[i].mZ;
			}

			// Multiply the vertex values by the rotation matrix
			for(int i = 0; i < 4; ++i) {

				mVertexList[i].mX = (vertices[i].mX * rotationMatrix[0][0]) + (vertices[i].mY * rotationMatrix[1][0]) + (vertices[i].mZ * rotationMatrix[2][0]) + (1 * rotationMatrix[3][0]);
				mVertexList[i].mY = (vertices[i].mX * rotationMatrix[0][1]) + (vertices[i].mY * rotationMatrix[1][1]) + (vertices[i].mZ * rotationMatrix[2][1]) + (1 * rotationMatrix[3][1]);
				// Row 2 of the matrix is all zeros, so z is always set to 0 here.
				mVertexList[i].mZ = (vertices[i].mX * rotationMatrix[0][2]) + (vertices[i].mY * rotationMatrix[1][2]) + (vertices[i].mZ * rotationMatrix[2][2]) + (1 * rotationMatrix[3][2]);
			}
		}

		// Readjust to the screen location using translating positions
		for(int i = 0; i < 4; ++i) {
			mVertexList[i].mX += mX;
			mVertexList[i].mY += mY;
		}
	}

	/** ModifyVertices
	 * Translates the old vertex values to the new vertex values given
	 * 
	 * @param rX New center x-coordinate
	 * @param rY New center y-coordinate
	 * */
	public void ModifyVertices(float rX, float rY) {

		// Readjust the old positions of the vertices
		for(int i = 0; i < 4; ++i) {
			// The old centre is removed and the new one added, so rotation and scale already
			// applied are kept.
			mVertexList[i].mX -= mX;
			mVertexList[i].mY -= mY;
		}

		// Set the new values
		for(int i = 0; i < 4; ++i) {
			mVertexList[i].mX += rX;
			mVertexList[i].mY += rY;
		}
	}

	/** Render
	 * Submits vertex data to update this rectangle's vertex buffer
	 * */
	public void Render(Device rDevice) {
		
		UV[] uv = new UV[4];
		for(int i = 0; i < 4; ++i) uv[i] = new UV(0,0);
		// Empty UV coordinates and -1 are submitted so this rectangle draws untextured.
		rDevice.SubmitUVData(uv, -1);
		
		// Modify the color of this sprite
		rDevice.SubmitColorData(mColorRed, mColorGreen, mColorBlue, mColorAlpha);

		// Check if we've moved
		if((mCameraX != Device.mCameraX || mCameraY != Device.mCameraY) && mRespectCamera) {
			ModifyVerticesForCamera();
		}

		// Submit the data
		rDevice.SubmitData(mVertexList, mIndexList);
	}

	/** ModifyVerticesForCamera
	 * Shifts the vertices from the last applied camera offset to the current camera position
	 * */
	public void ModifyVerticesForCamera() {

		// Set the new values
		for(int i = 0; i < 4; ++i) {
			// The previously applied offset is added back before the current one is subtracted. A
			// camera move from 0 to 10 shifts the vertices by -10.
			mVertexList[i].mX += mCameraX;
			mVertexList[i].mY += mCameraY;
			mVertexList[i].mX -= Device.mCameraX;
			mVertexList[i].mY -= Device.mCameraY;
		}
		
		// Readjust the camera position
		mCameraX = Device.mCameraX;
		mCameraY = Device.mCameraY;
	}

	/** SetScale
	 * Resets the current scale of the rectangle
	 * 
	 * @param {float} rScale New scale value
	 */
	public void SetScale(float rScale) {

		mScale = rScale;
		SetupModifiedVertices();
	}

	/** SetWidth
	 * Changes the current width of the rectangle
	 * 
	 * @param {float} rWidth New width value
	 */
	public void SetWidth(float rWidth) {

		mWidth = rWidth;
		SetupModifiedVertices();
	}

	/** SetHeight
	 * Changes the current height of the rectangle
	 * 
	 * @param {float} rHeight New height value
	 */
	public void SetHeight(float rHeight) {

		mHeight = rHeight;
		SetupModifiedVertices();
	}

	/** ResetWidth
	 * Returns the object to the original width values
	 */
	public void ResetWidth() {

		mWidth = mOriginalWidth;
		SetupModifiedVertices();
	}

	/** ResetHeight
	 * Returns the object to the original height values
	 */
	public void ResetHeight() {

		mHeight = mOriginalHeight;
		SetupModifiedVertices();
	}

	/** SetAngle
	 * Changes the current angle of the rectangle
	 * 
	 * @param {float} rAngle New angle value (In Degrees)
	 */
	public void SetAngle(float rAngle) {

		float newAngle = rAngle;

		// Create valid degree parameters for the new angle
		while(newAngle >= 360)
			newAngle -= 360;
		// This folds the angle into the open range (-360, 360), not [0, 360). For example, 725
		// becomes 5 and -360 becomes 0.
		while(newAngle <= -360)
			newAngle += 360;

		mAngle = (float)Math.toRadians(newAngle);
		SetupModifiedVertices();
	}

	/** GetAngle
	 * Returns the current angle of the rectangle
	 * 
	 * @return Current angle in degrees
	 */
	public float GetAngle() {

		return (float)Math.toDegrees(mAngle);
	}

	/** GetScale
	 * Returns the current scale of the rectangle
	 * 
	 * @return Current scale value
	 */
	public float GetScale() {

		return mScale;
	}

	/** TranslateScale
	 * Adds an increasing or decreasing value to the current scale of the rectangle
	 * 
	 * @param {float} rScale Scale increment
	 */
	public void TranslateScale(float rScale) {

		mScale += rScale;
		SetupModifiedVertices();
	}

	/** TranslateAngle
	 * Adds an increasing or decreasing degree value to the current angle of the rectangle
	 * 
	 * @param {float} rAngle Angle increment (In Degrees)
	 * */
	public void TranslateAngle(float rAngle) {

		float newAngle = rAngle;

		// Create valid degree parameters for the new angle
		while(newAngle >= 360)
			newAngle -= 360;
		while(newAngle <= -360)
			newAngle += 360;

		// The increment is folded, but the stored total is not, so mAngle can grow without bound.
		mAngle += (float)Math.toRadians(newAngle);
		SetupModifiedVertices();
	}

	/** SetPosition
	 * Changes the x- and y-coordinates of the object to the values specified
	 * 
	 * @param rX Value of the new x-coordinate
	 * @param rY Value of the new y-coordinate
	 * */
	public void SetPosition(int rX, int rY) {

		// Do calculation so this rectangle object is drawn from the top-left corner
		float newX = rX + (mWidth/2);
		// The argument is the top-left corner; the stored value is the centre. rX 10 with width 40
		// stores mX 30.
		float newY = rY + (mHeight/2);

		// Modify the vertices
		ModifyVertices(newX, newY);

		// Set the variables
		mX = newX;
		mY = newY;		
	}

	/** SetPosition
	 * Changes the x- and y-coordinates of the object to the values specified
	 * @param rX New x-coordinate position
	 * @param rY New y-coordinate position
	 * */
	public void SetPosition(float rX, float rY) {

		// Do calculation so this rectangle object is drawn from the top-left corner
		float newX = rX + (mWidth/2);
		float newY = rY + (mHeight/2);

		// Modify the vertices
		ModifyVertices(newX, newY);

		// Set the variables
		mX = newX;
		mY = newY;		
	}

	/** SetColor
	 * Sets the color that will be coloring this rectangle
	 * 
	 * @param rRed Float value from 0.0f to 1.0f, where 1.0f is 255 in a byte range
	 * @param rGreen Float value from 0.0f to 1.0f, where 1.0f is 255 in a byte range
	 * @param rBlue Float value from 0.0f to 1.0f, where 1.0f is 255 in a byte range
	 * */
	public void SetColor(float rRed, float rGreen, float rBlue) {
		
		mColorRed = rRed;
		mColorGreen = rGreen;
		mColorBlue = rBlue;
	}

	/** SetAlpha
	 * Sets the alpha value that will be coloring this rectangle
	 * 
	 * @param rAlpha Alpha value from 0.0f to 1.0f, where 1.0f is 255 in a byte range
	 * */
	public void SetAlpha(float rAlpha) {
	
		mColorAlpha = rAlpha;
	}

	/** GetAlpha
	 * Returns the current alpha value of this rectangle
	 * 
	 * @return Alpha
	 * */
	public float GetAlpha() {
	
		return mColorAlpha;
	}

	/** TranslateAlpha
	 * Increments or decrements the alpha value from 0.0f to 1.0f, where 1.0f is 255 in a byte range
	 * 
	 * @param rAlphaIncrement Increment or decrement the current alpha value of this rectangle
	 * */
	public void TranslateAlpha(float rAlphaIncrement) {
	
		mColorAlpha += rAlphaIncrement;
	}

	// ACCESSORS //
	/** GetX
	 * Returns the current x-coordinate of this rectangle object
	 * 
	 * @return X-coordinate
	 * */
	public float GetX() {

		// This converts the stored centre back to the top-left corner.
		return (mX-(mWidth/2));
	}

	/** GetY
	 * Returns the current y-coordinate of this rectangle object
	 * 
	 * @return Y-coordinate
	 * */
	public float GetY() {

		return (mY-(mHeight/2));
	}

	/** GetWidth
	 * Returns the current width of the rectangle
	 * 
	 * @return Width
	 * */
	public float GetWidth() {
		return mWidth;
	}

	/** GetHeight
	 * Returns the current height of the rectangle
	 * 
	 * @return Height
	 * */
	public float GetHeight() {
		return mHeight;
	}

	/** TranslateX
	 * Adds an increasing or decreasing value to the current x-coordinate of the rectangle
	 * 
	 * @param {int} rX X-coordinate increment
	 * */
	public void TranslateX(int rX) {

		float x = GetX();
		// GetX and GetY return the top-left corner, which SetPosition expects, so only the x axis
		// shifts.
		SetPosition(x+rX, GetY());
	}

	/** TranslateX (Float Version)
	 * Adds an increasing or decreasing value to the current x-coordinate of the rectangle
	 * 
	 * @param {float} rX X-coordinate increment
	 * */
	public void TranslateX(float rX) {

		float x = GetX();
		SetPosition(x+rX, GetY());
	}
	
	/** TranslateY
	 * Adds an increasing or decreasing value to the current y-coordinate of the rectangle
	 * 
	 * @param {int} rY Y-coordinate increment
	 * */
	public void TranslateY(int rY) {

		float y = GetY();
		SetPosition(GetX(), y+rY);
	}

	/** TranslateY
	 * Adds an increasing or decreasing value to the current y-coordinate of the rectangle
	 * 
	 * @param {float} rY Y-coordinate increment
	 * */
	public void TranslateY(float rY) {
	
		float y = GetY();
		SetPosition(GetX(), y+rY);
	}
	
	/** IsRespectingCamera
	 * Returns whether or not the rectangle is taking camera perspective into the vertex calculations
	 * 
	 * @param void
	 * @return True if render calculates offset around camera X and Y, otherwise false
	 * */
	public boolean IsRespectingCamera() {
		
		return mRespectCamera;
	}
	
	/** IsCollidedWith
	 * Returns whether a sprite has intersected another sprite
	 * 
	 * @param {Rectangle} rRect Rectangle object to check if collision has occurred
	 * @return {boolean} True if a collision has occurred, otherwise false
	 * */
	public boolean IsCollidedWith(Rectangle rRect) {
		// Edges that touch count as a collision here; the int overload below needs a strict
		// overlap.
		return GetX()+GetWidth() >= rRect.GetX() && GetX() <= rRect.GetX()+rRect.GetWidth() && GetY()+GetHeight() >= rRect.GetY() && GetY() <= rRect.GetY()+rRect.GetHeight();
	}
	
	/** IsCollidedWith
	* Returns whether a sprite has intersected another sprite
	* 
	* @param {int} x
	* @param {int} y
	* @param {int} width
	* @param {int} height
	* @return {boolean} True if a collision has occurred, otherwise false
	* */
	public boolean IsCollidedWith(int rX, int rY, int rWidth, int rHeight) {
		return GetX()+GetWidth() > rX && GetX() < rX+rWidth && GetY()+GetHeight() > rY && GetY() < rY+rHeight;
	}
}
