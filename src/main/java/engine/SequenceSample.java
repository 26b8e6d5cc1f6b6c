/*
 * Shows a scene driven by a Sequence. Each frame, tick() advances the scene and then the sequence
 * by the elapsed time, and walks an if/else chain where each branch is one step of the sequence.
 * One branch is labeled "LoopHere", and a later step jumps back to it. draw() tests the same
 * chain, so drawing can follow whichever step tick() is on.
 */
package engine;

public class SequenceSample extends Scene {

    public Sequence mSeq = new Sequence();

    //--------------------------------------------------------------------------------
    public void tick( int _elapsed ) {
		super.tick( _elapsed );

        // The sequence is advanced after the scene's own tick and before the branch chain, so the
        // chain tests the state with this frame's time already applied.
        mSeq.tick( _elapsed );

        if ( mSeq.first() ) {
            mSeq.pause( 60 );

        } else if ( mSeq.step() ) {
            mSeq.next();

        } else if ( mSeq.step( "LoopHere" ) ) {
            mSeq.firstTime(); mSeq.next();

        } else if ( mSeq.step() ) {
            mSeq.jump( "LoopHere" );

        } else {
            // The final else calls end() and then reset() in the same frame.
            mSeq.end();
            mSeq.reset();

        }
    }

    //--------------------------------------------------------------------------------
    public void draw() {
		super.draw();

        if ( mSeq.isStep( "LoopHere" ) ) {
        
        }
        
        if ( mSeq.first() ) {

        } else if ( mSeq.step() ) {

        } else if ( mSeq.step( "LoopHere" ) ) {

        } else if ( mSeq.step() ) {

        }
	}

}
