#!/bin/sh
# Starts the game API stand-in (server.py) in the background: ./start.sh OUTDIR; returns once 127.0.0.1:443 accepts.
out=${1:?usage: start.sh OUTDIR}
up() { python3 -c 'import socket; socket.create_connection(("127.0.0.1", 443), 1)' 2>/dev/null; }
up && exit 0
mkdir -p "$out"
python3 "$(dirname "$0")/server.py" "$out" </dev/null >"$out/server.out" 2>&1 &
pid=$!
for i in $(seq 40); do
    up && exit 0
    kill -0 "$pid" 2>/dev/null || break
    sleep 0.5
done
echo "game API server did not start, see $out/server.out" >&2
exit 1
