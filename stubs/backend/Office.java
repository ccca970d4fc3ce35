// Part of the backend stand-in: the profile and the merchant back office (J30-J40).
package backend;

class Office extends Backend.Area {

    Office(Backend b) {
        super(b);
    }

    @Override
    Object route(Backend.Req r) {
        return null;
    }
}
