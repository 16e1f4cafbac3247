"""Stand-in for the game API server (config.example / api.games.example), which can't be had here: serves every method the app sends from data.json.

Usage: python3 stubs/gameapi/server.py OUTDIR
Makes in OUTDIR (once) a self-signed certificate for both hosts, truststore.p12 (password changeit) and a hosts
file for -Djdk.net.hosts.file, then serves HTTPS on 127.0.0.1:443 and prints "ready". Counters live in memory.
"""
import html
import json
import os
import ssl
import struct
import subprocess
import sys
import threading
import time
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
PREDEFINE_ORDER = {"top": "played", "liked": "liked"}


class ApiError(Exception):
    def __init__(self, code, msg):
        super().__init__(msg)
        self.code, self.msg = code, msg


def png(size, rgb):
    """A solid-colour RGB square as PNG bytes."""
    def chunk(kind, body):
        return struct.pack(">I", len(body)) + kind + body + struct.pack(">I", zlib.crc32(kind + body))
    rows = (b"\0" + bytes(rgb) * size) * size
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(rows)) + chunk(b"IEND", b""))


def prepare(out):
    """Certificate, key, truststore, hosts file and logo in OUTDIR; returns (cert, key)."""
    os.makedirs(out, exist_ok=True)
    cert, key, store = (os.path.join(out, n) for n in ("cert.pem", "key.pem", "truststore.p12"))
    if not (os.path.exists(cert) and os.path.exists(key)):
        subprocess.run(["openssl", "req", "-x509", "-newkey", "rsa:2048", "-nodes", "-days", "3650",
                        "-subj", "/CN=api.games.example", "-keyout", key, "-out", cert, "-addext",
                        "subjectAltName=DNS:config.example,DNS:api.games.example,IP:127.0.0.1"],
                       check=True, capture_output=True)
        if os.path.exists(store):
            os.remove(store)
    if not os.path.exists(store):
        subprocess.run(["keytool", "-importcert", "-noprompt", "-storetype", "PKCS12", "-alias", "gameapi",
                        "-file", cert, "-keystore", store, "-storepass", "changeit"], check=True, capture_output=True)
    with open(os.path.join(out, "hosts"), "w") as f:
        f.write("127.0.0.1 config.example\n127.0.0.1 api.games.example\n127.0.0.1 localhost\n")
    with open(os.path.join(out, "logo.png"), "wb") as f:
        f.write(png(64, (0x3F, 0x7F, 0xBF)))
    return cert, key


class Store:
    """The data file plus the counters that change while the server runs."""

    def __init__(self, path):
        with open(path) as f:
            data = json.load(f)
        self.config, self.categories, self.games = data["config"], data["categories"], data["games"]
        self.keywords, self.users = data["keywords"], data["users"]
        self.started = int(time.time() * 1000)
        self.lock = threading.Lock()

    def game(self, params):
        try:
            gid = int(params.get("id", ""))
        except ValueError:
            raise ApiError(2, "bad id")
        return next((g for g in self.games if g["id"] == gid), None)

    def call(self, method, params):
        with self.lock:
            handler = getattr(self, "m_" + method, None) if method else None
            if handler is None:
                raise ApiError(1, "unknown method")
            # serialized under the lock, so a counter never changes half-way through a reply
            return json.dumps({"code": 0, "data": handler(params)})

    def m_getGameConfig(self, params):
        return {"game_config": self.config}

    def m_getGameCate(self, params):
        return {"game_cate": [dict(c, count=sum(g["category"] == c["tag"] for g in self.games))
                              for c in self.categories]}

    def m_getGamePlayByCate(self, params):
        cate = params.get("cate")
        if not cate:
            raise ApiError(2, "missing cate")
        return {"game_play": [g for g in self.games if g["category"] == cate]}

    def m_getGamePlayByPredefine(self, params):
        predefine = params.get("predefine")
        if predefine in PREDEFINE_ORDER:
            games = sorted(self.games, key=lambda g: g[PREDEFINE_ORDER[predefine]], reverse=True)
        elif predefine == "new":
            games = sorted(self.games, key=lambda g: (g["date"], g["id"]), reverse=True)
        elif predefine == "all":
            games = self.games
        else:
            raise ApiError(2, "unknown predefine")
        return {"game_play": games}

    def m_getGamePlayBySearch(self, params):
        words = params.get("keywords", "").lower().split()
        return {"game_play": [g for g in self.games
                              if any(w in (g["name"] + " " + g["caption"]).lower() for w in words)]}

    def m_getGamePlayBySingle(self, params):
        pack = params.get("pack")
        game = next((g for g in self.games if pack and g["pack"] == pack), None)
        return {"game_play": game} if game else {}

    def m_getGameSearch(self, params):
        return {"game_search": [{"keyword": k} for k in self.keywords]}

    def count(self, params, field):
        game = self.game(params)
        if game:
            game[field] += 1
        return game is not None

    def m_likedGamePlay(self, params):
        return self.count(params, "liked")

    def m_playedGamePlay(self, params):
        return self.count(params, "played")

    def m_getUserPoints(self, params):
        uid = params.get("uid")
        if not uid:
            raise ApiError(2, "missing uid")
        return {"user_points": {"key": uid, "label": "points", "count": self.users.get(uid, 0),
                                "created_at": self.started, "updated_at": int(time.time() * 1000)}}


class Handler(BaseHTTPRequestHandler):
    store = None
    logo = b""
    log = None

    def reply(self, status, body, kind):
        data = body.encode() if isinstance(body, str) else body
        self.send_response(status)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def serve(self, form):
        url = urlsplit(self.path)
        params = {k: v[0] for k, v in parse_qs(url.query + "&" + form, keep_blank_values=True).items()}
        parts = url.path.strip("/").split("/")
        if url.path == "/game":
            try:
                body = self.store.call(params.get("method"), params)
            except ApiError as e:
                body = json.dumps({"code": e.code, "msg": e.msg})
            self.reply(200, body, "application/json; charset=utf-8")
        elif self.command == "GET" and len(parts) == 2 and parts[0] == "logo" and parts[1].endswith(".png"):
            self.reply(200, self.logo, "image/png")
        elif self.command == "GET" and len(parts) == 2 and parts[0] == "play":
            try:
                game = self.store.game({"id": parts[1]})
            except ApiError:
                game = None
            if game is None:
                self.reply(404, "no such game", "text/plain")
            else:
                name = html.escape(game["name"])
                self.reply(200, "<!DOCTYPE html><html><head><title>%s</title></head><body><h1>%s</h1>"
                                "<p>%s</p></body></html>" % (name, name, html.escape(game["caption"])),
                           "text/html; charset=utf-8")
        else:
            self.reply(404, "not found", "text/plain")

    def do_GET(self):
        self.serve("")

    def do_POST(self):
        length = int(self.headers.get("Content-Length") or 0)
        self.serve(self.rfile.read(length).decode("utf-8", "replace"))

    def log_message(self, fmt, *args):
        self.log.write("%s %s\n" % (self.log_date_time_string(), fmt % args))
        self.log.flush()


def main():
    if len(sys.argv) != 2:
        sys.exit("usage: server.py OUTDIR")
    out = os.path.abspath(sys.argv[1])
    cert, key = prepare(out)
    Handler.store = Store(os.path.join(HERE, "data.json"))
    with open(os.path.join(out, "logo.png"), "rb") as f:
        Handler.logo = f.read()
    Handler.log = open(os.path.join(out, "server.log"), "a")
    context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    context.load_cert_chain(cert, key)
    context.set_alpn_protocols(["http/1.1"])
    server = ThreadingHTTPServer(("127.0.0.1", 443), Handler)
    server.socket = context.wrap_socket(server.socket, server_side=True)
    with open(os.path.join(out, "server.pid"), "w") as f:
        f.write(str(os.getpid()))
    print("ready", flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
