package org.brironor.classes;

/**
 * One player's racket: where it stands or is heading, and the angle and power of its last hit.
 */
public class PlayerInfo {
	public boolean m_bWinFlag;
	/**
	 * The two should describe the same angle.
	 */
	public float m_rHitAngleCos;
	public float m_rHitAngleSin;
	public float m_rHitPower;
	public float m_rSizeRate;
	public float m_rPlayerPosX;
	public float m_rPlayerPosY;
	public float m_rTargetX;
	public float m_rTargetY;
}
