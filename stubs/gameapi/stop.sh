#!/bin/sh
# Stops the game API stand-in started by start.sh: ./stop.sh OUTDIR
out=${1:?usage: stop.sh OUTDIR}
[ -f "$out/server.pid" ] && kill "$(cat "$out/server.pid")" 2>/dev/null
rm -f "$out/server.pid"
exit 0
