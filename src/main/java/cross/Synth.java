/*
 * Static front end that writes the channel registers of JavaSynth.instance; wave and duty narrow
 * their values to byte. startup, pause, resume and shutdown do nothing.
 */
package cross;

public class Synth {
	
	public static void startup() 
	{
		
	}
	
	public static void pause() {
		
	}
	public static void resume() {
		
	}
	
	public static void shutdown() 
	{
		
	}
	
	public static void wave(int _channel, int _waveType)  {
		JavaSynth.instance.reg_wave[_channel] = (byte)_waveType;
	}
	public static void duty(int _channel, int _duty) {
		JavaSynth.instance.reg_duty[_channel] = (byte)_duty;
	}
	public static void volume(int _channel, int _vol) {
		JavaSynth.instance.reg_vol[_channel] = _vol;
	}
	public static void period(int _channel, int _period) {
		// Clamped to 1..2047. The triangle wave also has a floor of 16, so a request of 5 becomes
		// 16.
		if (_period <= 0) _period = 1;
		if (_period > 2047) _period = 2047;
		// Tests the wave register, so set the wave before the period.
		if (_period < 16 && JavaSynth.instance.reg_wave[_channel] == JavaSynth.WAVE_TRI) _period = 16;
		JavaSynth.instance.reg_period[_channel] = _period;
	}
	public static void note(int _channel, int _note) {
		// Takes the table value as it is, without the clamping done in period.
		JavaSynth.instance.reg_period[_channel] = JavaSynth.instance.notes[_note];
	}
}
